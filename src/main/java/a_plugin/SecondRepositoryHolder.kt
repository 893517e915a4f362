/*
 * Holds an ApiClient in a read-only property.
 */
package a_plugin

class SecondRepositoryHolder(val repository: ApiClient)
