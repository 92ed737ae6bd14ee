/*
 * Holds the speech dialog's views, found by id in a root that the caller has already inflated.
 * This binding has no inflate method of its own.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

/** Binds dialog_speech: the bubble (picture and text, captured together), the text field, close and done. */
public final class DialogSpeechBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View layoutBubble;

  @NonNull
  public final ImageView imvBubble;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final EditText edtSpeech;

  @NonNull
  public final View btnClose;

  @NonNull
  public final View btnDone;

  /**
   * Each of these ids must exist in the given root, because findViewById returns null for an id it
   * cannot find.
   */
  public DialogSpeechBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.layoutBubble = rootView.findViewById(R.id.layoutBubble);
    this.imvBubble = rootView.findViewById(R.id.imvBubble);
    this.tvContent = rootView.findViewById(R.id.tvContent);
    this.edtSpeech = rootView.findViewById(R.id.edtSpeech);
    this.btnClose = rootView.findViewById(R.id.btnClose);
    this.btnDone = rootView.findViewById(R.id.btnDone);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
