package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models

import kotlinx.serialization.Serializable

/**
 * This DTO represents the file metadata passed by the server which is to be used to upload a file to the server.
 *
 * @property algorithm The algorithm used for the upload signature
 * @property contentType The type of file intended for upload on the server
 * @property credential The security credentials passed by the server required to authorize file upload
 * @property date The timestamp of the request passed by the server
 * @property key The key that identifies the uploaded file on the server
 * @property policy The policy is used to review upload requests
 * @property securityToken The security token passed by the server for the upload
 * @property signature The signature of the policy
 * @property url The url the file is uploaded to
 */
@Serializable
data class UrlDto(
    val algorithm: String,
    val contentType: String,
    val credential: String,
    val date: String,
    val key: String,
    val policy: String,
    val securityToken: String,
    val signature: String,
    val url: String
)
