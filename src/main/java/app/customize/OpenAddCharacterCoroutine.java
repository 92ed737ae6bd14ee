/*
 * Coroutine body started from a CustomizeActivity with a SessionData request, in two variants
 * picked by id. Id 0 expects the request to be an ImageSaved and opens AddCharacterActivity with
 * its path. Any other id hands the request, wrapped in a DeferredAction, to showInterstitial.
 * create makes a fresh instance with the same activity and request for each start, and invoke runs
 * that instance straight through.
 */
package app.customize;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;

import com.mirodor.anime.cute.avatar.creator.R;
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity;
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity;
import app.ads.AdsConfig;

import coroutine.ContinuationImpl;

import functions.Function2;

import continuation.Continuation2;

import coroutines.CoroutineScope;

import session.SessionData;
import session.ImageSaved;

import app.actions.DeferredAction;

import core.Unit;

import results.CoroutineHelper;

public final class OpenAddCharacterCoroutine extends ContinuationImpl implements Function2 {
   public final CustomizeActivity activity;
   public final int actionId;
   public final SessionData request;

   public OpenAddCharacterCoroutine(CustomizeActivity activity, SessionData request, Continuation2 completion, int actionId) {
      super(2, completion);
      this.actionId = actionId;
      this.activity = activity;
      this.request = request;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 completion) {
      SessionData request = this.request;
      // Only zero and non-zero ids are told apart; any non-zero id becomes 1 in the copy, which
      // reaches the same default branch.
      switch(this.actionId) {
      case 0:
         return new OpenAddCharacterCoroutine(this.activity, request, completion, 0);
      default:
         return new OpenAddCharacterCoroutine(this.activity, request, completion, 1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      int actionId = this.actionId;
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      Continuation2 continuation = (Continuation2)completion;
      Object coroutine;
      switch(actionId) {
      case 0: {
         // The value of invokeSuspend is dropped and Unit returned; neither branch of
         // invokeSuspend suspends, so the body has already finished here.
         coroutine = (OpenAddCharacterCoroutine)this.create(coroutineScope, continuation);
         Unit unit = Unit.INSTANCE;
         ((OpenAddCharacterCoroutine)coroutine).invokeSuspend(unit);
         return unit;
      }
      default: {
         coroutine = (OpenAddCharacterCoroutine)this.create(coroutineScope, continuation);
         Unit unit = Unit.INSTANCE;
         ((OpenAddCharacterCoroutine)coroutine).invokeSuspend(unit);
         return unit;
      }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int actionId = this.actionId;
      Unit unit = Unit.INSTANCE;
      SessionData request = this.request;
      Activity activity = this.activity;
      switch(actionId) {
      case 0: {
         CoroutineHelper.throwOnFailure(result);
         // The cast throws ClassCastException if the request is any other kind of SessionData.
         String path = ((ImageSaved)request).path;
         Intent intent = new Intent(activity, AddCharacterActivity.class);
         // A null path ends with IllegalArgumentException before any activity is started.
         if(path == null) {
            throw new IllegalArgumentException("Unsupported type: String");
         }

         intent.putExtra("INTENT_KEY", path);
         activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left).toBundle());
         return unit;
      }
      default:
         CoroutineHelper.throwOnFailure(result);
         // Passes the request on in a DeferredAction with id 2 through showInterstitial.
         AdsConfig.getInstance().showInterstitial(activity, new DeferredAction(2, activity, request));
         return unit;
      }
   }
}
