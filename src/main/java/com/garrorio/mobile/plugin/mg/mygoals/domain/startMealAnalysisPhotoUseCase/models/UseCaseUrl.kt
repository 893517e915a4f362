/*
 * Plain data holder grouping a URL with the algorithm, credential, policy, signature, token, key
 * and content-type strings that go with it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.models

data class UseCaseUrl(
    val algorithm: String,
    val contentType: String,
    val credential: String,
    val date: String,
    val key: String,
    val policy: String,
    val securityToken: String,
    val signature: String,
    val url: String,
)
