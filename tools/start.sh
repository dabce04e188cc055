#!/usr/bin/env bash
# Starts the program: the backend stand-in and the MQTT broker, then the app in Robolectric as Android would start
# it (the Application from the manifest, then the launcher activity), and prints the screen that shows.
# With --login it then logs the seeded user (13800000000 / 123456) in and prints the main screen.
set -euo pipefail
cd "$(dirname "$0")/.."
tools/broker.sh
login=false
[ "${1:-}" = --login ] && login=true
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.login=$login
