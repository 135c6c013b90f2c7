#!/bin/bash
# Starts a local Parse server for the app's promo sync on http://127.0.0.1:1337/parse/, backed by
# Debian's PostgreSQL (apt-get install postgresql first). Idempotent; tests use MASTER_KEY below.
set -e
cd "$(dirname "$0")"
MASTER_KEY=meecam-local-master-key
PID=/tmp/meecam-parse.pid
LOG=/tmp/meecam-parse.log
HEALTH=http://127.0.0.1:1337/parse/health
[ -d node_modules ] || npm ci --no-audit --no-fund
read -r PGV PGC _ < <(pg_lsclusters -h | head -n 1)
pg_ctlcluster "$PGV" "$PGC" status >/dev/null || pg_ctlcluster "$PGV" "$PGC" start -o "-c listen_addresses=127.0.0.1"
psql() { (cd / && runuser -u postgres -- psql -qtAc "$1"); }
[ "$(psql "SELECT 1 FROM pg_roles WHERE rolname='parse'")" = 1 ] || psql "CREATE ROLE parse LOGIN PASSWORD 'parse'"
[ "$(psql "SELECT 1 FROM pg_database WHERE datname='meecam'")" = 1 ] || psql "CREATE DATABASE meecam OWNER parse"
if ! { [ -f "$PID" ] && kill -0 "$(cat "$PID")" 2>/dev/null; }; then
    nohup node_modules/.bin/parse-server --appId YOUR_PARSE_APPLICATION_ID --clientKey YOUR_PARSE_CLIENT_KEY \
        --masterKey "$MASTER_KEY" --databaseURI postgres://parse:parse@127.0.0.1:5432/meecam \
        --serverURL http://127.0.0.1:1337/parse/ --mountPath /parse --port 1337 --host 127.0.0.1 >"$LOG" 2>&1 &
    echo $! >"$PID"
fi
for _ in $(seq 90); do
    node -e "fetch('$HEALTH').then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))" && {
        echo "Parse server up at http://127.0.0.1:1337/parse/ (master key $MASTER_KEY, log $LOG)"; exit 0; }
    kill -0 "$(cat "$PID")" 2>/dev/null || break
    sleep 1
done
echo "Parse server did not come up; see $LOG" >&2
exit 1
