/*
 * Subclass of ActionView whose onAction handler ignores every ResultData it receives.
 */
package a_plugin;

public class ActionViewConfig extends ActionView {
	@Override
	public void onAction(ResultData result) {
	}
}
