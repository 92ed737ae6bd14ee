package app.customize;

import android.app.ActivityOptions;
import android.content.Intent;

import com.mirodor.anime.cute.avatar.creator.R;
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity;

import ui.dialog.ConfirmDialog;

import java.io.IOException;

import functions.Action;

import core.Unit;

import helpers.AwaitHelper;

import http.Connection;
import http.FrameReader;

import streams.StreamUtils;

/**
 * The fields are Object because they are reused. Ids 0 and 1 hold a dialog and the activity, while
 * id 2 holds a frame reader and its connection.
 */
public final class StreamRunnable implements Action {
   public final Object stream;
   public final Object activity;
   public final int actionId;

   public StreamRunnable(ConfirmDialog stream, CustomizeActivity activity, int actionId) {
      this.actionId = actionId;
      this.stream = stream;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int actionId = this.actionId;
      Unit unit = Unit.INSTANCE;
      Object stream = this.stream;
      Object activity = this.activity;
      switch(actionId) {
      // Dismisses the dialog before finishing the activity.
      case 0:
         ((ConfirmDialog)stream).dismiss();
         ((CustomizeActivity)activity).finish();
         return unit;
      case 1: {
         ((ConfirmDialog)stream).dismiss();
         CustomizeActivity customizeActivity = (CustomizeActivity)activity;
         AwaitHelper.setLoading(true, customizeActivity);
         int initialValue = CustomizeActivity.initialValue;
         // Read before finish, so the new screen opens on the same index.
         int index = customizeActivity.getViewModel2().index;
         // Restarts the customize screen with the same index.
         Intent intent = new Intent(customizeActivity, CustomizeActivity.class);
         intent.putExtra("INTENT_KEY", index);
         customizeActivity.startActivity(intent, ActivityOptions.makeCustomAnimation(customizeActivity, R.anim.slide_in_right, R.anim.slide_out_left).toBundle());
         customizeActivity.finish();
         return unit;
      }
      default: {
         Connection connection = (Connection)activity;
         FrameReader reader = (FrameReader)stream;

         // Reads frames until the stream ends, then closes the connection with the matching codes.
         try {
            // The first frame must be the preface. A missing one is thrown and handled by the
            // IOException branch below.
            if (!reader.nextFrame(true, this)) {
               throw new IOException("Required SETTINGS preface not received");
            }

            // Loops with an empty body until nextFrame reports the end.
            do {
            } while(reader.nextFrame(false, this));
         } catch (IOException e) {
            // On an I/O failure, closes with codes 2, 2 and the cause, then returns normally.
            connection.close(2, 2, e);
            StreamUtils.closeQuietly(reader);
            return unit;
         } catch (Throwable e) {
            // Any other throwable closes with 3, 3 and is rethrown.
            connection.close(3, 3, null);
            StreamUtils.closeQuietly(reader);
            throw e;
         }

         // A normal end closes with 1, 9. The reader is closed quietly on every path.
         connection.close(1, 9, null);
         StreamUtils.closeQuietly(reader);
         return unit;
      }
      }
   }

   public StreamRunnable(Connection connection, FrameReader reader) {
      this.actionId = 2;
      this.activity = connection;
      this.stream = reader;
   }
}
