#!/usr/bin/env bash
# Starts (or stops) the app's backend: PostgreSQL and the Parse Server on it, with the sample data.
#   bash server/backend.sh start   # installs what is missing, starts both, loads sample-data.json
#   bash server/backend.sh stop    # stops what start started, by the process ids it saved
set -euo pipefail
cd "$(dirname "$0")"
RUN_DIR=${BESTGOALS_RUN_DIR:-/tmp/bestgoals-backend}
PG_PORT=${BESTGOALS_PG_PORT:-5433}
MASTER_KEY=${PARSE_MASTER_KEY:-BEST_GOALS_MASTER_KEY}

as_postgres() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }

start() {
  if ! ls -d /usr/lib/postgresql/*/bin >/dev/null 2>&1; then
    apt-get install -y -q postgresql >/dev/null
  fi
  PG_BIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
  mkdir -p "$RUN_DIR"
  if [ "$(id -u)" = 0 ]; then chown postgres "$RUN_DIR"; fi
  if [ ! -s "$RUN_DIR/pgdata/PG_VERSION" ]; then
    as_postgres "$PG_BIN/initdb" -D "$RUN_DIR/pgdata" -U postgres --auth=trust >/dev/null
  fi
  as_postgres "$PG_BIN/pg_ctl" -D "$RUN_DIR/pgdata" -l "$RUN_DIR/postgres.log" -w \
    -o "-p $PG_PORT -k $RUN_DIR -c listen_addresses=127.0.0.1" start >/dev/null
  head -n 1 "$RUN_DIR/pgdata/postmaster.pid" > "$RUN_DIR/postgres.pid"
  psql_cmd() { as_postgres "$PG_BIN/psql" -h 127.0.0.1 -p "$PG_PORT" -U postgres -tAc "$1"; }
  [ -n "$(psql_cmd "SELECT 1 FROM pg_roles WHERE rolname = 'bestgoals'")" ] \
    || psql_cmd "CREATE ROLE bestgoals LOGIN PASSWORD 'bestgoals'" >/dev/null
  [ -n "$(psql_cmd "SELECT 1 FROM pg_database WHERE datname = 'bestgoals'")" ] \
    || psql_cmd "CREATE DATABASE bestgoals OWNER bestgoals" >/dev/null

  [ -d node_modules ] || npm ci --no-audit --no-fund >/dev/null
  PARSE_SERVER_LOGS_FOLDER="$RUN_DIR/logs" nohup node_modules/.bin/parse-server --appId YOUR_PARSE_APPLICATION_ID \
    --clientKey YOUR_PARSE_CLIENT_KEY --masterKey "$MASTER_KEY" \
    --databaseURI "postgres://bestgoals:bestgoals@127.0.0.1:$PG_PORT/bestgoals" \
    --port 1337 --mountPath /parse --allowCustomObjectId \
    > "$RUN_DIR/parse-server.log" 2>&1 &
  echo $! > "$RUN_DIR/parse-server.pid"
  for _ in $(seq 1 120); do
    curl -sf http://127.0.0.1:1337/parse/health >/dev/null && break
    sleep 1
  done
  curl -sf http://127.0.0.1:1337/parse/health >/dev/null || { tail -n 30 "$RUN_DIR/parse-server.log"; exit 1; }
  PARSE_MASTER_KEY=$MASTER_KEY node seed.js
}

stop() {
  for name in parse-server postgres; do
    if [ -f "$RUN_DIR/$name.pid" ]; then
      pid=$(cat "$RUN_DIR/$name.pid")
      kill "$pid" 2>/dev/null || true
      while kill -0 "$pid" 2>/dev/null; do sleep 0.2; done
      rm -f "$RUN_DIR/$name.pid"
    fi
  done
}

"${1:-start}"
