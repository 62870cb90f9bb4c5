// Stand-in for the Bukkit 1.8.8 API, which no registry serves.
package org.bukkit.event.weather;

import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {
}
