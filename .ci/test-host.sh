#!/usr/bin/env bash
# The download test host: an HTTPS server in its own network namespace, reached over a veth pair at a
# public-looking address that the media fetcher accepts (198.20.0.0/30 lies outside every range it
# refuses). Its certificate is made here and trusted only through DIR/truststore, a copy of the JDK's
# cacerts with it added, which the tests get from the pom (test.host.*). Needs root.
#   .ci/test-host.sh up|down      (TEST_HOST_DIR, default /tmp/signage-test-host; files served from DIR/www)
set -euo pipefail
NS=signage-test-host
VETH=sgth0
PEER=sgth1
LOCAL=198.20.0.1
ADDR=198.20.0.2
DIR=${TEST_HOST_DIR:-/tmp/signage-test-host}

down() {
  if [ -f "$DIR/server.pid" ]; then kill "$(cat "$DIR/server.pid")" 2>/dev/null || true; rm -f "$DIR/server.pid"; fi
  ip netns del "$NS" 2>/dev/null || true
  ip link del "$VETH" 2>/dev/null || true
}

up() {
  down
  mkdir -p "$DIR/www"
  openssl req -x509 -newkey rsa:2048 -nodes -days 2 -subj "/CN=$ADDR" -addext "subjectAltName=IP:$ADDR" \
    -keyout "$DIR/key.pem" -out "$DIR/cert.pem" 2>/dev/null
  java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")}
  cp -L "$java_home/lib/security/cacerts" "$DIR/truststore"
  chmod u+w "$DIR/truststore"
  keytool -importcert -noprompt -alias signage-test-host -file "$DIR/cert.pem" -keystore "$DIR/truststore" \
    -storepass changeit >/dev/null 2>&1
  ip netns add "$NS"
  ip link add "$VETH" type veth peer name "$PEER"
  ip link set "$PEER" netns "$NS"
  ip addr add "$LOCAL/30" dev "$VETH"
  ip link set "$VETH" up
  ip netns exec "$NS" ip addr add "$ADDR/30" dev "$PEER"
  ip netns exec "$NS" ip link set "$PEER" up
  ip netns exec "$NS" ip link set lo up
  ip netns exec "$NS" "$(command -v python3)" -c '
import functools, http.server, ssl, sys
root, addr, cert, key = sys.argv[1:5]
server = http.server.ThreadingHTTPServer((addr, 443), functools.partial(http.server.SimpleHTTPRequestHandler, directory=root))
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(cert, key)
server.socket = context.wrap_socket(server.socket, server_side=True)
server.serve_forever()
' "$DIR/www" "$ADDR" "$DIR/cert.pem" "$DIR/key.pem" >"$DIR/server.log" 2>&1 &
  echo $! >"$DIR/server.pid"
  for _ in $(seq 50); do
    if (exec 3<>"/dev/tcp/$ADDR/443") 2>/dev/null; then return 0; fi
    sleep 0.1
  done
  echo "test host did not start; see $DIR/server.log" >&2
  return 1
}

case "${1:-}" in
  up) up ;;
  down) down ;;
  *) echo "usage: $0 up|down" >&2; exit 2 ;;
esac
