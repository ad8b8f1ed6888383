#!/usr/bin/env bash
# Starts the app under Robolectric at this terminal (see README): commands come on standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp test-compile >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Dfile.encoding=UTF-8 \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.melmera.teldabex.AppStart
