#!/usr/bin/env bash
# Runs the backend replacement (Server.java, see there) on 127.0.0.1:80 and :443.
#   server.sh        in the foreground, until Ctrl-C
#   server.sh start  in the background for the tests (mvn test runs this): it ends with its caller
#   server.sh stop
# The https certificate is made by keytool for the names in hosts; work/truststore.p12 trusts it.
set -euo pipefail
DIR=$(cd "$(dirname "$0")" && pwd); W=$DIR/work
stop() { if [ -f "$W/pid" ]; then kill "$(cat "$W/pid")" 2>/dev/null || true; rm -f "$W/pid"; fi; }
[ "${1:-}" = stop ] && { stop; exit 0; }
stop
mkdir -p "$W"
if [ ! -f "$W/truststore.p12" ]; then
  SAN=$(awk '!/^#/ {printf "%sdns:%s", (n++?",":""), $2}' "$DIR/hosts")
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend \
    -ext "SAN=$SAN" -keystore "$W/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias backend -keystore "$W/server.p12" -storepass changeit -file "$W/server.cer"
  keytool -importcert -noprompt -alias backend -file "$W/server.cer" -keystore "$W/truststore.p12" \
    -storetype PKCS12 -storepass changeit
fi
[ "${1:-}" = start ] || exec java "$DIR/Server.java" "$DIR/data.txt" "$W/server.p12"
java "$DIR/Server.java" "$DIR/data.txt" "$W/server.p12" > "$W/server.log" 2>&1 < /dev/null &
echo $! > "$W/pid"
OWNER=$PPID; SERVER=$!
( while kill -0 "$OWNER" 2>/dev/null; do sleep 1; done; kill "$SERVER" ) > /dev/null 2>&1 < /dev/null &
for _ in $(seq 150); do
  grep -q "up on" "$W/server.log" 2>/dev/null && exit 0
  kill -0 "$SERVER" 2>/dev/null || break
  sleep 0.2
done
cat "$W/server.log" >&2; exit 1
