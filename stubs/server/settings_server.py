#!/usr/bin/env python3
# Stand-in for the ad-settings server: answers getSettings (/settings) and getPromo (/promo) with the JSON files beside it.
# python3 stubs/server/settings_server.py [port]   (default 18765, on 127.0.0.1)
# The static files (house-ad and sticker images) come from: python3 -m http.server 8089 --bind 127.0.0.1 --directory stubs/server/files
import http.server
import os
import sys
from urllib.parse import urlparse, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
ROUTES = {'/settings': 'settings.json', '/promo': 'promo.json'}


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        name = ROUTES.get(url.path)
        if name is None:
            self.send_error(404, 'unknown path ' + url.path)
            return
        if url.path == '/settings' and not parse_qs(url.query).get('package'):
            self.send_error(400, 'package is required')
            return
        with open(os.path.join(HERE, name), 'rb') as f:
            body = f.read()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18765
    print('settings server on http://127.0.0.1:%d/' % port, flush=True)
    http.server.ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
