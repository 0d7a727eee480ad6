/*
 * Converter that turns a response body into no value. It closes a body that is present and returns
 * null, so callers that expect no payload still release the body.
 */
package app.network.json;

import androidx.camera.core.e_2;

import com.vungle.ads.internal.network.converters.Converter;

import http.ResponseContent;

import java.io.IOException;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class ResponseBodyCloser implements Converter<ResponseContent, Void> {

    @Override
    @Nullable
    public Void convert(@Nullable ResponseContent value) throws IOException {
        // A null body is skipped and null is returned.
        if (value != null) {
            try {
                value.close();
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    e_2.i(value, e);
                }
            }
            value.close();
        }
        return null;
    }
}
