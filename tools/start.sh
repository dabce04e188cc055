#!/usr/bin/env bash
# Starts the program: the backend stand-in and the MQTT broker, then the app in Robolectric as Android would start
# it (the Application from the manifest, then the launcher activity), and prints the screen that shows.
set -euo pipefail
cd "$(dirname "$0")/.."
tools/broker.sh
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
