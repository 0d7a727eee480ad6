// Stand-in for AppsFlyer's purchase connector (not served here). Google Play is absent, so no
// purchase is ever observed or validated: nothing reaches the data sources or the listeners.
package com.appsflyer.api;

public enum Store { GOOGLE }
