/*
 * Holds an ApiClient as its repository property and adds no behaviour.
 */
package a_plugin

class RepositoryHolder6(val repository: ApiClient) {

}
