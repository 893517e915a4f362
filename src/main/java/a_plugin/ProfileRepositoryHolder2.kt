/*
 * Implements ShoppingListRepository4 with no members of its own and only holds a
 * ProfileRepository.
 */
package a_plugin

class ProfileRepositoryHolder2(
    val profileRepository: ProfileRepository,
) : ShoppingListRepository4 {}
