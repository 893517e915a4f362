package a_plugin

/** The app's starter of actions (StartActionHandler), as other parts ask for it. */
interface ActionStarter
