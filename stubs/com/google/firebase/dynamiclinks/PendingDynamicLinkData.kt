// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (see FirebaseDynamicLinks.kt): the
// deep link a dynamic link leads to.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(val link: Uri?)
