package a_plugin

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.garrorio.evromex.R

/**
 * The edit profile screen's picture: the one at [imageUri], or while there is none ([isImageEmpty])
 * the chef's hat with the add icon ([iconSize]), which a tap edits ([onEditClicked]; a set picture
 * has its own edit button). [isEnabled] changes nothing shown, as in [ProfilePictureEditor].
 */
@Composable
fun ProfileImage(
    isImageEmpty: Boolean,
    imageUri: String?,
    iconSize: Dp,
    modifier: Modifier,
    isEnabled: Boolean,
    onEditClicked: () -> Unit,
) {
    Box(modifier.clip(CircleShape), contentAlignment = Alignment.Center) {
        if (isImageEmpty) {
            Image(painterResource(R.drawable.illu_avatar_chefshat), null, Modifier.testTag("addProfilePicture").clickable(onClick = onEditClicked))
            Icon(painterResource(R.drawable.ic_camera), null, Modifier.size(iconSize).align(Alignment.BottomEnd))
        } else {
            NetworkImage(imageUri, contentScale = ContentScale.Crop)
        }
    }
}
