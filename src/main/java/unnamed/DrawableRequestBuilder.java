package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Builder for drawable requests.
 */
public final class DrawableRequestBuilder extends RequestBuilderBase<DrawableRequestBuilder, Drawable> {
 

    /**
     * Returns a new builder with the given options already applied.
     */
    public static DrawableRequestBuilder of(RequestOptions options) {
        return new DrawableRequestBuilder().applyOptions(options);
    }

    /**
     * Applies the given options to this builder.
     *
     * @param options The options object.
     * @return Our request builder for chaining.
     */
    public DrawableRequestBuilder applyOptions(RequestOptions options) {
        // Overridden so that chained calls return DrawableRequestBuilder rather than the base
        // type.
        super.applyOptions(options);
        return this;
    }

    /**
     * Returns a new builder that has a transition set and no options applied.
     */
    public static DrawableRequestBuilder ofTransition(TransitionOptions<Drawable> transitionOptions){
        DrawableRequestBuilder builder = new DrawableRequestBuilder();
        builder.setTransition(transitionOptions);
        return builder;
    }

}
