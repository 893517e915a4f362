/*
 * Holds one CustomerRecipesRepository instance, exposed as a public JVM field.
 */
package a_plugin

public class RepositoryWrapper3(
  @JvmField val repository: CustomerRecipesRepository,
)
