#!/usr/bin/env bash
# Starts the app under Robolectric at this terminal (see README): commands come on standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
b=${BUILD_DIR:-$PWD/target}
mvn -B -q -ntp test-compile -Dbuild.dir="$b" >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.bindRealServices=true -Dfile.encoding=UTF-8 -Duser.timezone=Asia/Shanghai --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "$b/test-classes:$b/classes:$(cat "$b/test-classpath.txt")" com.melmera.teldabex.AppStart
