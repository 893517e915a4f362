package a_plugin
