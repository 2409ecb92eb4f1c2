/*
 * A coroutine body for a timeline fragment. create and invoke build a fresh task with the same
 * mode, fragment and arguments and run it immediately. invokeSuspend then either composes a titled
 * and captioned image of a zoom layout, using the event read from the database, or saves a bitmap.
 * When saving, it returns a Boolean, with false whenever a piece is missing or a step fails.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;

import com.otaliastudios.zoom.ZoomLayout;

import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import net.dorvirel.festivalknifte.model.EventHolder;
import net.dorvirel.festivalknifte.room.AppDatabase;

/**
 * Mode 0 renders a captioned image of a zoom layout; mode 1 writes a bitmap as JPEG to a content URI.
 */
public final class ScreenshotTask extends SuspendLambda implements Function2 {
    /**
     * 0 selects image composition; any other value selects saving.
     */
    public final int mode;
    public final Object layoutOrUri;
    public final Object captionOrBitmap;
    public final TimelineFragment fragment;

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.mode) {
            case 0:
                // The fields are cast here, so a layoutOrUri or captionOrBitmap of the wrong type
                // for the mode fails with ClassCastException.
                return new ScreenshotTask(this.fragment, (ZoomLayout) this.layoutOrUri, (String) this.captionOrBitmap, continuation, 0);
            default:
                return new ScreenshotTask(this.fragment, (Uri) this.layoutOrUri, (Bitmap) this.captionOrBitmap, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.mode) {
            case 0:
                return ((ScreenshotTask) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ScreenshotTask) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                ResultKt.throwOnFailure(result);
                AppDatabase database = DatabaseProvider.getDatabase();
                Integer num = this.fragment.eventId;
                // num.getClass() makes a null eventId fail with NullPointerException before the
                // query runs.
                num.getClass();
                int intValue = num.intValue();
                EventDao eventDao = database.getEventDao();
                // The event is read synchronously through DBUtil.performBlocking, with a GigQuery
                // for the event id, before any drawing.
                EventHolder eventHolder = (EventHolder) DBUtil.performBlocking(eventDao.database, true, false, new GigQuery(intValue, 3, eventDao));
                database.refreshCounter(eventHolder, true);
                String string = eventHolder.getEvent().getName();
                Long l = this.fragment.dayTimestamp;
                String format2;
                try {
                    // The decimal digits of the timestamp are parsed by the shared DateFormats
                    // parser and reformatted as weekday, day, month and year. A null timestamp
                    // gives no date.
                    format2 = l != null ? DateFormats.format("EEE, dd.MM.yyyy", ((SimpleDateFormat) DateFormats.parser.getValue()).parse(String.valueOf(l.longValue()))) : null;
                } catch (ParseException e) {
                    // The checked ParseException is rethrown unchanged, because invokeSuspend
                    // declares no exceptions.
                    throw rethrowUnchecked(e);
                }
                String m = format2 != null ? string + " " + format2 : string;
                ZoomLayout zoomLayout = (ZoomLayout) this.layoutOrUri;
                String str = (String) this.captionOrBitmap;
                int width = zoomLayout.getChildAt(0).getWidth();
                int height = zoomLayout.getChildAt(0).getHeight();
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                Bitmap createBitmap = Bitmap.createBitmap(width, height, config);
                createBitmap.getClass();
                zoomLayout.draw(new Canvas(createBitmap));
                // The output adds 100 px of width and 160 px of height, and the content is drawn
                // at (30, 80). That leaves 30 px on the left, 70 px on the right, and 80 px bands
                // above and below. A 1000 x 600 child gives an 1100 x 760 image.
                Bitmap createBitmap2 = Bitmap.createBitmap(width + 100, height + 160, config);
                createBitmap2.getClass();
                Canvas canvas = new Canvas(createBitmap2);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(createBitmap, 30.0f, 80.0f, (Paint) null);
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setTextSize(40.0f);
                if (!StringUtil.isNullOrBlank(m)) {
                    // The title baseline is at y 50, inside the top band; a blank or null title is
                    // not drawn.
                    canvas.drawText(m, 30.0f, 50.0f, paint);
                }
                if (!StringUtil.isNullOrBlank(str)) {
                    // The caption baseline is 40 px below the content's bottom edge at 80 +
                    // height, for example y 720 for a height of 600.
                    canvas.drawText(str, 30.0f, 120.0f + height, paint);
                }
                return new ScreenshotResult(createBitmap2, m);
            default:
                ResultKt.throwOnFailure(result);
                try {
                    // A detached fragment, a missing resolver or a missing stream each break out
                    // to the final false.
                    Context context = this.fragment.getActivity();
                    if (context == null) {
                        break;
                    }
                    ContentResolver contentResolver = context.getContentResolver();
                    if (contentResolver == null) {
                        break;
                    }
                    Uri uri = (Uri) this.layoutOrUri;
                    OutputStream openOutputStream = contentResolver.openOutputStream(uri);
                    if (openOutputStream == null) {
                        break;
                    }
                    boolean compress;
                    try {
                        // Writes JPEG at quality 80; compress returns false when encoding fails,
                        // and that value is returned as is.
                        compress = ((Bitmap) this.captionOrBitmap).compress(Bitmap.CompressFormat.JPEG, 80, openOutputStream);
                    } catch (Throwable th) {
                        // close the stream, keeping the original failure as the cause
                        CloseableKt.closeFinally(openOutputStream, th);
                        throw th;
                    }
                    // The stream is closed here only after compress returns normally; a throwing
                    // compress closes it through closeFinally.
                    openOutputStream.close();
                    return compress;
                } catch (Exception e) {
                    Log.e(TimelineFragment.TAG, "screenshot save failed", e);
                    break;
                }
        }
        return Boolean.FALSE;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /** Runs the body in place (ScreenshotCoroutine calls it inside withContext(IO)). */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    public ScreenshotTask(TimelineFragment timelineFragment, Object layoutOrUri, Object captionOrBitmap, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.fragment = timelineFragment;
        this.layoutOrUri = layoutOrUri;
        this.captionOrBitmap = captionOrBitmap;
    }
}
