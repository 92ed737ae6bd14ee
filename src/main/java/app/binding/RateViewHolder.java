/*
 * Holds the rating dialog's views under neutral names. The two option buttons and their texts come
 * from the btnVote, tvYes, btnCancel and tvNo ids, and the icon comes from imvAvtRate.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;
import com.willy.ratingbar.BaseRatingBar;

/** Binds dialog_rate: the face, the star row, the star texts and the vote and close buttons. */
public final class RateViewHolder implements ViewBinding {
  @NonNull
  public final View root;

  public final ImageView imvIcon;

  /**
   * This is the star bar from the willy ratingbar library.
   */
  public final BaseRatingBar ratingBar;

  public final TextView tvTitle;

  public final TextView tvContent;

  public final View btnFirstOption;

  public final TextView tvFirstOption;

  public final View btnSecondOption;

  public final TextView tvSecondOption;

  public RateViewHolder(@NonNull View root) {
    this.root = root;
    this.imvIcon = root.findViewById(R.id.imvAvtRate);
    this.ratingBar = root.findViewById(R.id.ratingBar);
    this.tvTitle = root.findViewById(R.id.tvTitle);
    this.tvContent = root.findViewById(R.id.tvContent);
    this.btnFirstOption = root.findViewById(R.id.btnVote);
    this.tvFirstOption = root.findViewById(R.id.tvYes);
    this.btnSecondOption = root.findViewById(R.id.btnCancel);
    this.tvSecondOption = root.findViewById(R.id.tvNo);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
