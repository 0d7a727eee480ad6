package app.state;

/**
 * Why an ad may or may not be requested or shown now. AdDenialReason holds the fixed answers,
 * AdLoadCountDenial the one that carries the load count.
 */
public abstract class AdState {
}
