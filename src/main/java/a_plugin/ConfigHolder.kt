/*
 * Builds one shared ResultListener once by running ActionHandler(0) on a fresh Placeholder.
 */
package a_plugin

abstract class ConfigHolder {
  companion object {
    @JvmField
    val config: ResultListener = run {
      val init: ActionHandler = ActionHandler(0)
      val builder: Placeholder = Placeholder()
      init.invoke(builder)
      ResultListener(builder, 5)
    }

  }

  
}
