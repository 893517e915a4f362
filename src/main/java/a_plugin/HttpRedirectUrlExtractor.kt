package a_plugin

/**
 * The deep link handler's redirect extractor, which it holds and never calls: nothing in the tree
 * calls a member of it.
 */
class HttpRedirectUrlExtractor
