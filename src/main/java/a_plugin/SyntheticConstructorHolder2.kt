/*
 * An empty class that has only a no-argument constructor.
 */
package a_plugin

class SyntheticConstructorHolder2 (){
}
