#!/bin/bash
# Starts the stand-in for www.acme.example (stubs/acmeSite.java) on 127.0.0.1, then the program
# through it as its HTTP proxy. Run from the project root after the build: bash stubs/start.sh [port]
port=${1:-8642}
java stubs/acmeSite.java "$port" &
site=$!
trap 'kill $site' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do sleep 0.2; done
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -jar target/valvinor.jar
