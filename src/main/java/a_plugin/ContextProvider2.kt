/*
 * A Koin definition function that returns the stored context, cast to Application when i is 0 and
 * unchanged otherwise.
 */
package a_plugin

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextProvider2(ctx: Context, i: Int): (Scope, ParametersHolder) -> Any {
  private val i: Int = i
  private val _context: Context = ctx

  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    return when (i) {
      0 -> _context as Application
      else -> _context
    }
  }
}
