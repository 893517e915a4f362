package a_plugin

import android.app.Application
import android.content.Context

class ContextProvider2(ctx: Context, i: Int): (InjectionScope, InjectionParameters) -> Any {
  private val i: Int = i
  private val _context: Context = ctx

  override fun invoke(scope: InjectionScope, params: InjectionParameters): Any {
    return when (i) {
      // Index 0 casts to Application, which throws if the context is not one.
      0 -> _context as Application
      else -> _context
    }
  }
}
