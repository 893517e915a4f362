/*
 * Scans source text once, left to right, into tokens that hold start and end offsets and a kind,
 * with the keyword set passed in so either list can be used. Characters that match no rule and
 * plain lowercase identifiers yield no token, so the list has gaps.
 */
package a_plugin

object SyntaxTokenizer {

  val KOTLIN_KEYWORDS = setOf(
    "package", "import", "class", "interface", "object", "data", "sealed",
    "enum", "val", "var", "fun", "return", "if", "else", "when", "for",
    "while", "do", "in", "is", "as", "this", "super", "true", "false",
    "null", "by", "throw", "try", "catch", "finally", "private", "public",
    "internal", "protected", "open", "override", "abstract", "final",
    "companion", "lateinit", "init", "const", "out", "inline", "noinline",
    "crossinline", "suspend", "operator", "infix", "vararg", "typealias"
  )

  val SWIFT_KEYWORDS = setOf(
    "import", "class", "struct", "enum", "extension", "protocol", "func",
    "let", "var", "if", "else", "guard", "return", "switch", "case", "default",
    "for", "while", "in", "is", "as", "self", "Self", "true", "false", "nil",
    "throw", "throws", "try", "catch", "do", "private", "public", "internal",
    "fileprivate", "open", "override", "init", "deinit", "static", "final",
    "lazy", "weak", "unowned", "associatedtype", "typealias", "where",
    "Codable", "Decodable", "Encodable"
  )

  fun tokenize(code: String, keywords: Set<String>): ArrayList<SyntaxToken> {
    val tokens = ArrayList<SyntaxToken>()
    var i = 0

    while (i < code.length) {
      when {
        // Line comment
        code[i] == '/' && i + 1 < code.length && code[i + 1] == '/' -> {
          // The token stops before the newline, which the else branch then steps over; with no
          // newline it runs to the end.
          val end = code.indexOf('\n', i).let { if (it == -1) code.length else it }
          tokens.add(SyntaxToken(i, end, TokenKind.COMMENT))
          i = end
        }
        // Block comment
        code[i] == '/' && i + 1 < code.length && code[i + 1] == '*' -> {
          val end = code.indexOf("*/", i + 2).let { if (it == -1) code.length else it + 2 }
          tokens.add(SyntaxToken(i, end, TokenKind.COMMENT))
          i = end
        }
        // String literal
        code[i] == '"' -> {
          val end = skipString(i, code)
          tokens.add(SyntaxToken(i, end, TokenKind.STRING))
          i = end
        }
        // Annotation/decorator
        code[i] == '@' && i + 1 < code.length && code[i + 1].isLetter() -> {
          var end = i + 1
          while (end < code.length && (code[end].isLetterOrDigit() || code[end] == '_')) end++
          tokens.add(SyntaxToken(i, end, TokenKind.ANNOTATION))
          i = end
        }
        // Number literal
        code[i].isDigit() -> {
          var end = i + 1
          // Letters, dots and underscores extend a number, so 1_000L and 3.14f each stay one
          // token.
          while (end < code.length && (code[end].isLetterOrDigit() || code[end] == '.' || code[end] == '_')) end++
          tokens.add(SyntaxToken(i, end, TokenKind.LITERAL))
          i = end
        }
        // Identifier or keyword
        code[i].isLetter() || code[i] == '_' -> {
          var end = i + 1
          while (end < code.length && (code[end].isLetterOrDigit() || code[end] == '_')) end++
          val word = code.substring(i, end)
          when {
            word in keywords -> tokens.add(SyntaxToken(i, end, TokenKind.KEYWORD))
            // Only words missing from the given set reach this test: with the Kotlin set only nil
            // does, and with the Swift set only null does.
            word == "true" || word == "false" || word == "null" || word == "nil" ->
              tokens.add(SyntaxToken(i, end, TokenKind.LITERAL))
            word.first().isUpperCase() -> tokens.add(SyntaxToken(i, end, TokenKind.TYPE))
          }
          i = end
        }
        else -> i++
      }
    }
    return tokens
  }

  fun skipString(start: Int, code: String): Int {
    var i = start + 1
    while (i < code.length) {
      when (code[i]) {
        '\\' -> i += 2
        '"' -> return i + 1
        else -> i++
      }
    }
    // An unterminated string runs to the end of the code.
    return code.length
  }
}
