#!/bin/bash
# Builds every module and runs the tests. Starts what the tests need when it is not running yet:
# Redis on 127.0.0.1:6379 and the Mongo stand-in (stubs/mongo) on 127.0.0.1:27017.
set -e
cd "$(dirname "$0")"
redis-cli -p 6379 ping >/dev/null 2>&1 || redis-server --port 6379 --bind 127.0.0.1 --daemonize yes
mvn -B -q -f stubs/mongo/pom.xml package
if ! (exec 3<>/dev/tcp/127.0.0.1/27017) 2>/dev/null; then
    java -jar stubs/mongo/target/mongo-stub.jar </dev/null >stubs/mongo/target/mongo-stub.log 2>&1 &
    trap "kill $!" EXIT
fi
mvn -B install
