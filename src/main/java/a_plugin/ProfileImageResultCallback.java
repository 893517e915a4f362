/*
 * Routes activity-result callbacks for the profile edit screen's image contracts to the activity
 * or its view model, chosen by a type index fixed at construction. Each result is logged before it
 * is handled. Type 0 takes a chosen avatar Uri, 1 takes a Boolean saved flag from taking a
 * picture, 2 takes a picked image Uri, and any other value takes an edited image Uri.
 */
package a_plugin;

import android.net.Uri;

import com.evromex.android.profile.presentation.editprofile.ProfileEditActivity;

public final class ProfileImageResultCallback implements ResultCallback {
    public final ProfileEditActivity activity;
    // Selects which image contract result this callback handles.
    public final int type;

    public ProfileImageResultCallback(ProfileEditActivity profileEditActivity, int type) {
        this.type = type;
        this.activity = profileEditActivity;
    }

    @Override
    public final void onResult(Object result) {
        int type = this.type;
        ProfileEditActivity profileEditActivity = this.activity;
        switch (type) {
            case 0:
                // The cast assumes the result type matches this callback's type; a mismatched
                // pairing throws ClassCastException.
                Uri uri = (Uri) result;
                // The static marker is read but its value is not used.
                int avatarMarker = ProfileEditActivity.classMarker;
                AppLogger.instance.log(ColorUtils.appendUri(uri, "ChooseAvatar contract: avatarUri was "));
                // A null Uri is logged and then ignored, with no call to the activity.
                if (uri != null) {
                    profileEditActivity.onAvatarChosen(uri);
                    return;
                }
                return;
            case 1:
                // Unboxing throws NullPointerException if the result is null; a false flag is
                // still passed on to the view model.
                boolean booleanValue = ((Boolean) result).booleanValue();
                int pictureMarker = ProfileEditActivity.classMarker;
                AppLogger.instance.log("TakePicture contract: Image was saved: " + booleanValue);
                profileEditActivity.getViewModel().onPictureTaken(booleanValue, true, null);
                return;
            case 2:
                Uri pickedUri = (Uri) result;
                int pickMarker = ProfileEditActivity.classMarker;
                AppLogger.instance.log(ColorUtils.appendUri(pickedUri, "PickImage contract: Image URI was "));
                if (pickedUri != null) {
                    profileEditActivity.getViewModel().onImagePicked(pickedUri, true, null);
                    return;
                }
                return;
            default:
                Uri editedUri = (Uri) result;
                int editMarker = ProfileEditActivity.classMarker;
                AppLogger.instance.log(ColorUtils.appendUri(editedUri, "PictureEdit contract: Image URI was "));
                if (editedUri != null) {
                    profileEditActivity.getViewModel().onImageEdited(editedUri);
                    return;
                }
                return;
        }
    }
}
