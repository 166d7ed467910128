#!/bin/bash
# Start command: runs the API stand-in as its own process, then starts one app under Robolectric
# (host: MyApplication + LoginActivity; plugin: ModuleApplication + seedcount MainActivity),
# which prints the first screen's texts and saves its screenshot under <module>/target/.
# Usage: build/start.sh host|plugin
set -e
cd "$(dirname "$0")/.."
case $1 in
  host) module=001_com starter=HostStart ;;
  plugin) module=002_telnono starter=PluginStart ;;
  *) echo "usage: $0 host|plugin" >&2; exit 2 ;;
esac
mvn -B -q -pl stubs/server compile
mvn -B -q -pl stubs/server exec:java -Dexec.mainClass=com.telnono.server.ApiServer &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for i in $(seq 60); do (echo > /dev/tcp/127.0.0.1/18090) 2>/dev/null && break; sleep 1; done
mvn -B -q -pl "$module" -am test -Dtest="$starter" -Dsurefire.failIfNoSpecifiedTests=false \
  -DtrimStackTrace=false -Dsurefire.printSummary=false
