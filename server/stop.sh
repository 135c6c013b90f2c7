#!/bin/bash
# Stops the Parse server that start.sh started and waits for it to exit; PostgreSQL is left running
# (start.sh reuses it; stop it with pg_ctlcluster if needed).
PID=/tmp/meecam-parse.pid
[ -f "$PID" ] || exit 0
P=$(cat "$PID")
kill "$P" 2>/dev/null
for _ in $(seq 50); do kill -0 "$P" 2>/dev/null || break; sleep 0.2; done
rm -f "$PID"
