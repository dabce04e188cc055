package com.dalberen.dees.u754cu9762;

/**
 * Shows a team member's point (String extras latitude and longitude) the same way as MapActivity.
 */
public class MapNavigationActivity extends MapActivity {
}
