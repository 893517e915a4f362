/*
 * Maps an API level to one of three singletons: 33 and up, exactly 31 or 32, and every other
 * value, including 30 and below or negatives.
 */
package a_plugin;

public final class ApiLevelMapper {
	public final int apiLevel;

	public ApiLevelMapper(int apiLevel) {
		this.apiLevel = apiLevel;
	}

	public final AbstractBase resolve() {
		if (this.apiLevel >= 33) {
			return Android13PlusVersion.INSTANCE;
		} else {
			return this.apiLevel != 32 && this.apiLevel != 31
					? Android11AndBelow.INSTANCE
					: Api31Policy.INSTANCE;
		}
	}
}
