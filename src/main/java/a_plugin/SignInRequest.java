/*
 * Parcelable sign-in request carrying a version, an account, scope flags and a signed-in account.
 * It is written as numbered fields inside an object header.
 */
package a_plugin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInRequest extends ParcelableBase {
   public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestParcelCreator();
   public final int version;
   public final Account account;
   public final int scopeFlags;
   public final GoogleSignInAccount signInAccount;

   public SignInRequest(int version, Account account, int scopeFlags, GoogleSignInAccount signInAccount) {
      this.version = version;
      this.account = account;
      this.scopeFlags = scopeFlags;
      this.signInAccount = signInAccount;
   }

   public SignInRequest(Account account, int scopeFlags, GoogleSignInAccount signInAccount) {
      // Requests built without an explicit version get version 2.
      this(2, account, scopeFlags, signInAccount);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The returned header position is handed to finishObjectHeader after all four fields are
      // written.
      int header = ComposeHelpers.beginObjectHeader(parcel, 20293);
      // Each int field gets a header with its field id and the value 4, the byte size of the int
      // written next; field ids 1 to 4 follow declaration order.
      ComposeHelpers.writeInt16Field(parcel, 1, 4);
      parcel.writeInt(this.version);
      ComposeHelpers.writeParcelableField(parcel, 2, this.account, flags);
      ComposeHelpers.writeInt16Field(parcel, 3, 4);
      parcel.writeInt(this.scopeFlags);
      ComposeHelpers.writeParcelableField(parcel, 4, this.signInAccount, flags);
      ComposeHelpers.finishObjectHeader(parcel, header);
   }
}
