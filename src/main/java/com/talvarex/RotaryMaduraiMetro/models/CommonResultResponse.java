package com.talvarex.RotaryMaduraiMetro.models;

/**
 * Named by the event screens for the accept/cancel reply, which they read as raw JSON, so nothing
 * is mapped into this class.
 */
public class CommonResultResponse{
}
