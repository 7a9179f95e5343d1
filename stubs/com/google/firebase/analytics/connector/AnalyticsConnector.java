package com.google.firebase.analytics.connector;

/** Plain stand-in for Firebase's AnalyticsConnector (not served); there is no analytics here. */
public interface AnalyticsConnector {
}
