package a_plugin;

public class Placeholder3 {
}
