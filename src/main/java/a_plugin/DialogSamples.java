/*
 * Builds sixteen PopUpConfiguration2 sample dialogs once, when the class loads, and exposes them
 * as a fixed Kotlin Sequence in array order. Entries 0 to 7 set the first flag to true and entries
 * 8 to 15 set it to false. The second half repeats the first half's layout, with icon, confirm
 * button, dismiss button and text present or null in the same pattern. Each button and each
 * argument after the text gets its own RouteList or SerializerFactory. Within each of those two
 * classes, no number is used twice.
 */
package a_plugin;

import com.garrorio.evromex.R;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class DialogSamples {
    public static final Sequence dialogs;

    static {
        PopUpConfiguration2[] popUpConfiguration2Arr = new PopUpConfiguration2[16];
        // Icon plus confirm and dismiss buttons, with headline and subline text taken from app
        // string resources.
        popUpConfiguration2Arr[0] = new PopUpConfiguration2(true, true, new IconConfiguration(R.drawable.ic_plus), new PopUpButton(android.R.string.ok, new RouteList(9)), new DismissButtonConfiguration(android.R.string.cancel, new RouteList(11)), null, R.string.culinary_empty_screen_headline_text, R.string.culinary_empty_screen_subline_text, null, new RouteList(23), 288, null);
        // No icon and a confirm button only; the dismiss slot is null.
        popUpConfiguration2Arr[1] = new PopUpConfiguration2(true, true, null, new PopUpButton(android.R.string.ok, new SerializerFactory(5)), null, null, android.R.string.ok, android.R.string.VideoView_error_text_unknown, null, new SerializerFactory(6), 288, null);
        // Dismiss button only, with no icon and no confirm button.
        popUpConfiguration2Arr[2] = new PopUpConfiguration2(true, true, null, null, new DismissButtonConfiguration(android.R.string.cancel, new SerializerFactory(7)), null, android.R.string.ok, android.R.string.VideoView_error_text_unknown, null, new SerializerFactory(8), 288, null);
        // Icon but no buttons at all.
        popUpConfiguration2Arr[3] = new PopUpConfiguration2(true, true, new IconConfiguration(R.drawable.ic_plus), null, null, null, android.R.string.ok, android.R.string.VideoView_error_text_unknown, null, new SerializerFactory(9), 288, null);
        // Both buttons without an icon; this entry mixes a platform headline resource with an app
        // subline resource.
        popUpConfiguration2Arr[4] = new PopUpConfiguration2(true, true, null, new PopUpButton(android.R.string.ok, new SerializerFactory(10)), new DismissButtonConfiguration(android.R.string.cancel, new SerializerFactory(11)), null, android.R.string.ok, R.string.culinary_empty_screen_subline_text, null, new RouteList(20), 288, null);
        // Title and text come as literal strings in the sixth and ninth arguments, both resource
        // slots are null, and the trailing int is 192 rather than 288.
        popUpConfiguration2Arr[5] = new PopUpConfiguration2(true, true, new IconConfiguration(R.drawable.ic_plus), new PopUpButton(android.R.string.ok, new SerializerFactory(1)), new DismissButtonConfiguration(android.R.string.cancel, new SerializerFactory(12)), "Basic dialog title and text as string", null, null, "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made.", new SerializerFactory(13), 192, null);
        // Text resource only, with the title resource slot null.
        popUpConfiguration2Arr[6] = new PopUpConfiguration2(true, true, new IconConfiguration(R.drawable.ic_plus), new PopUpButton(android.R.string.ok, new SerializerFactory(14)), new DismissButtonConfiguration(android.R.string.cancel, new SerializerFactory(15)), null, null, android.R.string.VideoView_error_text_unknown, null, new SerializerFactory(16), 288, null);
        // Title resource only, with the text resource slot null.
        popUpConfiguration2Arr[7] = new PopUpConfiguration2(true, true, new IconConfiguration(R.drawable.ic_plus), new PopUpButton(android.R.string.ok, new SerializerFactory(17)), new DismissButtonConfiguration(android.R.string.cancel, new SerializerFactory(18)), null, android.R.string.ok, null, null, new RouteList(10), 288, null);
        // From here on the first flag is false; this entry mirrors entry 0.
        popUpConfiguration2Arr[8] = new PopUpConfiguration2(false, true, new IconConfiguration(R.drawable.ic_plus), new PopUpButton(android.R.string.ok, new RouteList(12)), new DismissButtonConfiguration(android.R.string.cancel, new RouteList(13)), null, android.R.string.ok, android.R.string.VideoView_error_text_unknown, null, new RouteList(14), 288, null);
        // Confirm-only counterpart of entry 1.
        popUpConfiguration2Arr[9] = new PopUpConfiguration2(false, true, null, new PopUpButton(android.R.string.ok, new RouteList(15)), null, null, android.R.string.ok, android.R.string.VideoView_error_text_unknown, null, new RouteList(16), 288, null);
        popUpConfiguration2Arr[10] = new PopUpConfiguration2(false, true, null, null, new DismissButtonConfiguration(android.R.string.cancel, new RouteList(17)), null, android.R.string.ok, android.R.string.VideoView_error_text_unknown, null, new RouteList(18), 288, null);
        // Icon-only counterpart of entry 3, again with no buttons.
        popUpConfiguration2Arr[11] = new PopUpConfiguration2(false, true, new IconConfiguration(R.drawable.ic_plus), null, null, null, android.R.string.ok, android.R.string.VideoView_error_text_unknown, null, new RouteList(19), 288, null);
        popUpConfiguration2Arr[12] = new PopUpConfiguration2(false, true, null, new PopUpButton(android.R.string.ok, new RouteList(21)), new DismissButtonConfiguration(android.R.string.cancel, new RouteList(22)), null, android.R.string.ok, android.R.string.VideoView_error_text_unknown, null, new RouteList(24), 288, null);
        // Literal-string twin of entry 5, built with the shorter constructor that leaves out the
        // trailing int and null.
        popUpConfiguration2Arr[13] = new PopUpConfiguration2(false, true, new IconConfiguration(R.drawable.ic_plus), new PopUpButton(android.R.string.ok, new RouteList(25)), new DismissButtonConfiguration(android.R.string.cancel, new RouteList(26)), "Basic dialog title and text as string", null, null, "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made.", new RouteList(27));
        popUpConfiguration2Arr[14] = new PopUpConfiguration2(false, true, new IconConfiguration(R.drawable.ic_plus), new PopUpButton(android.R.string.ok, new RouteList(28)), new DismissButtonConfiguration(android.R.string.cancel, new RouteList(29)), null, null, android.R.string.VideoView_error_text_unknown, null, new SerializerFactory(0), 288, null);
        popUpConfiguration2Arr[15] = new PopUpConfiguration2(false, true, new IconConfiguration(R.drawable.ic_plus), new PopUpButton(android.R.string.ok, new SerializerFactory(2)), new DismissButtonConfiguration(android.R.string.cancel, new SerializerFactory(3)), null, android.R.string.ok, null, null, new SerializerFactory(4), 288, null);
        // Iterating the sequence yields the entries in index order, 0 to 15.
        dialogs = SequencesKt.sequenceOf(popUpConfiguration2Arr);
    }
}
