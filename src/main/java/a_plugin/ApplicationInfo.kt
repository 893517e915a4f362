/*
 * Holds an app installation's identifying details as a value object: app id, device model, session
 * SDK version, OS version, log environment and Android app info. Its equality, hash and text form
 * all cover those six fields.
 */
package a_plugin

class ApplicationInfo(
    val appId: String,
    val deviceModel: String,
    val sessionSdkVersion: String,
    val osVersion: String,
    val logEnvironment: LogEnvironment,
    val androidAppInfo: AndroidApplicationInfo
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ApplicationInfo) {
            return false
        }
        // Two instances are equal only when all six fields are equal by their own equals.
        return this.appId == other.appId &&
                this.deviceModel == other.deviceModel &&
                this.sessionSdkVersion == other.sessionSdkVersion &&
                this.osVersion == other.osVersion &&
                this.logEnvironment == other.logEnvironment &&
                this.androidAppInfo == other.androidAppInfo
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order, starting from appId times 31 and passing 31 at
        // each step, so it hashes the same fields that equals compares.
        return this.androidAppInfo.hashCode() + ((this.logEnvironment.hashCode() + ViewHelpers.combineStringHash(
            ViewHelpers.combineStringHash(
                ViewHelpers.combineStringHash(
                    this.appId.hashCode() * 31,
                    31,
                    this.deviceModel
                ), 31, this.sessionSdkVersion
            ), 31, this.osVersion
        )) * 31)
    }

    override fun toString(): String {
        return "ApplicationInfo(appId=" + this.appId + ", deviceModel=" + this.deviceModel + ", sessionSdkVersion=" + this.sessionSdkVersion + ", osVersion=" + this.osVersion + ", logEnvironment=" + this.logEnvironment + ", androidAppInfo=" + this.androidAppInfo + ")"
    }
}
