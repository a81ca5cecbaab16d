#!/usr/bin/env bash
# Stand-in for the app's back-end servers: makes (if absent) OUTDIR/cert.pem + OUTDIR/key.pem, a
# self-signed certificate whose SANs cover every host in stubs/server/hosts, and OUTDIR/truststore.jks
# (password changeit) holding it, for -Djavax.net.ssl.trustStore. Usage: cert.sh OUTDIR
set -euo pipefail
out="${1:?usage: cert.sh OUTDIR}"
here="$(cd "$(dirname "$0")" && pwd)"
mkdir -p "$out"
if [ ! -s "$out/cert.pem" ] || [ ! -s "$out/key.pem" ]; then
  san=$(awk '!/^#/ && NF >= 2 { printf "%sDNS:%s", (n++ ? "," : ""), $2 }' "$here/hosts")
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -sha256 \
    -subj "/CN=api.example" -addext "subjectAltName=$san,IP:127.0.0.1" \
    -keyout "$out/key.pem" -out "$out/cert.pem" 2>/dev/null
  rm -f "$out/truststore.jks"
fi
if [ ! -s "$out/truststore.jks" ]; then
  keytool -importcert -noprompt -alias standin -file "$out/cert.pem" \
    -keystore "$out/truststore.jks" -storetype JKS -storepass changeit >/dev/null 2>&1
fi
