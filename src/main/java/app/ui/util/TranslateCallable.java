/*
 * A Callable with three behaviours chosen by mode. Mode 0 translates a string through
 * TranslateJni, mode 1 sizes a SurfaceHolder to a camera preview, and any other mode runs a Room
 * query that maps every row to a TranslationTable. payload and target are cast per mode, so their
 * types must match it. finalize releases the query object only in mode 2.
 */
package app.ui.util;

import android.database.Cursor;
import android.view.SurfaceHolder;

import com.google.mlkit.nl.translate.internal.TranslateJni;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import camera.CameraPreviewSession;
import database.CursorHelper;
import exceptions.ModelNotRegisteredException;
import geometry.Dimensions;
import translate.speech.text.translation.voicetranslator.RoomDB.TranslationTblDaoImpl;
import translate.speech.text.translation.voicetranslator.model.TranslationTable;

public final class TranslateCallable implements Callable {
    /**
     * 0 translates and 1 resizes, while every other value queries; finalize treats only 2 as the
     * query case.
     */
    public final int mode;
    public final Object payload;
    public final Object target;

    public TranslateCallable(int mode, Object payload, Object target) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final Object call() throws ModelNotRegisteredException {
        switch (mode) {
            case 0: {
                TranslateJni jni = (TranslateJni) target;
                String input = (String) payload;
                // Same source and target language: nothing to translate
                if (!jni.g.equals(jni.h)) {
                    // The input goes to the native call as UTF-8 bytes with jni.i passed
                    // alongside, and the returned bytes are decoded as UTF-8.
                    try {
                        byte[] resultBytes = jni.nativeTranslate(jni.i, input.getBytes(StandardCharsets.UTF_8));
                        return new String(resultBytes, StandardCharsets.UTF_8);
                    } catch (NativeTranslateException r) {
                        // A native failure is rethrown as the checked exception this method
                        // declares, with the native exception kept as the cause.
                        throw new ModelNotRegisteredException("Error translating", r);
                    }
                }
                // When jni.g equals jni.h the input comes back unchanged, with no native call.
                return input;
            }
            case 1: {
                SurfaceHolder holder = (SurfaceHolder) target;
                Dimensions size = ((CameraPreviewSession) payload).previewSize;
                // The result is always null; this mode exists only for its side effect on the
                // holder.
                holder.setFixedSize(size.width, size.height);
                return null;
            }
            default: {
                // The cursor is closed in the finally block even if a column lookup or row mapping
                // throws.
                Cursor cursor = ((TranslationTblDaoImpl) payload).db.query((androidx.room.n_2) target, null);
                try {
                    int idIdx = CursorHelper.requireColumnIndex(cursor, "id");
                    int inputLangIdx = CursorHelper.requireColumnIndex(cursor, "inputLanguage");
                    int outputLangIdx = CursorHelper.requireColumnIndex(cursor, "outputLanguage");
                    int inputStrIdx = CursorHelper.requireColumnIndex(cursor, "inputStr");
                    int outputStrIdx = CursorHelper.requireColumnIndex(cursor, "outputStr");
                    int chatModeIdx = CursorHelper.requireColumnIndex(cursor, "chatMode");
                    int srcCodeIdx = CursorHelper.requireColumnIndex(cursor, "sourceLanCode");
                    int destCodeIdx = CursorHelper.requireColumnIndex(cursor, "destLanCode");
                    int dateIdx = CursorHelper.requireColumnIndex(cursor, "date");
                    // getCount only presizes the list. Rows are added in cursor order, so an empty
                    // result gives an empty list, never null.
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TranslationTable tbl = new TranslationTable();
                        tbl.id = cursor.getInt(idIdx);
                        tbl.inputLanguage = cursor.getString(inputLangIdx);
                        tbl.outputLanguage = cursor.getString(outputLangIdx);
                        tbl.inputStr = cursor.getString(inputStrIdx);
                        tbl.outputStr = cursor.getString(outputStrIdx);
                        // Checking isNull first keeps a SQL NULL chatMode as null rather than
                        // whatever number getInt would return.
                        if (cursor.isNull(chatModeIdx)) {
                            tbl.chatMode = null;
                        } else {
                            tbl.chatMode = cursor.getInt(chatModeIdx);
                        }
                        tbl.setSourceLanCode(cursor.getString(srcCodeIdx));
                        tbl.setDestLanCode(cursor.getString(destCodeIdx));
                        tbl.setDate(cursor.getString(dateIdx));
                        result.add(tbl);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (mode) {
            // Only mode 2 releases the n_2 query object; every other mode defers to the default
            // finalizer.
            case 2:
                ((androidx.room.n_2) target).release();
                break;
            default:
                super.finalize();
        }
    }

    /**
     * Shortcut that fixes mode 0; TranslatorImpl.translate uses it.
     */
    public TranslateCallable(TranslateJni jni, String input) {
        this.mode = 0;
        this.target = jni;
        this.payload = input;
    }
}
