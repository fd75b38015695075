#!/usr/bin/env python3
"""Stand-in for the games server, whose real one is a PHP endpoint that can't be had here.

python3 stubs/games_server.py [catalogue.json] [port] answers GET /api/games.php with
{"success": true, "games": [...], "banners": [...]} from the catalogue file, read on each request.
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path

CATALOGUE = sys.argv[1] if len(sys.argv) > 1 else Path(__file__).with_name("catalogue.json")
PORT = int(sys.argv[2]) if len(sys.argv) > 2 else 8080


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path.split("?")[0] != "/api/games.php":
            self.send_error(404)
            return
        with open(CATALOGUE, encoding="utf-8") as f:
            catalogue = json.load(f)
        body = json.dumps({"success": True, "games": catalogue["games"], "banners": catalogue["banners"]}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(("localhost", PORT), Handler).serve_forever()
