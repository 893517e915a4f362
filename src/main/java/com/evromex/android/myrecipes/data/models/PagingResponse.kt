package com.evromex.android.myrecipes.data.models

import a_plugin.Json2

import androidx.annotation.Keep

/**
 * Any response implementing this exposes its paging details through page.
 */
@Keep
interface PagingResponse {
  @Json2(name = "page") val page: PageDto?
}
