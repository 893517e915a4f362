/*
 * Holds one Repository2 instance, exposed as a public JVM field.
 */
package a_plugin

public class ProductRepositoryHolder(
  @JvmField val repository: Repository2,
)
