#!/usr/bin/env python3
"""Stand-in for the walk-in web service at APIContent.BASE_URL, which no run may reach.

It answers the app's four POST calls with JSON, from its own data: register keeps users in
memory, login checks email and password, getWalkinList returns the walk-ins of walkins.json
modified after the posted "modified", getWalkin the one with the posted "id".
Listens on 127.0.0.1 only:  python3 stubs/walkin_service.py PORT
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

# The app's response_error string: login and register replies with it are refusals.
ERROR = "error"
LIST_FIELDS = ("id", "companyname", "jobType", "quaType", "interviewLoaction", "experience",
               "startDate", "endDate", "modified")

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "walkins.json")) as data:
    WALKINS = json.load(data)
users = {}


def register(body):
    if body.get("email") in users:
        return {"response": ERROR, "errorMessage": "This email is already registered"}
    users[body.get("email")] = body
    return {"response": "success"}


def login(body):
    user = users.get(body.get("email"))
    if user is None or user.get("password") != body.get("password"):
        return {"response": ERROR, "errorMessage": "Wrong email or password"}
    detail = {key: user.get(key) for key in ("firstname", "lastname", "email")}
    return {"response": "success", "userDetail": detail}


def get_walkin_list(body):
    # "modified" values are text whose order is time order; empty or absent asks for all.
    modified = body.get("modified") or ""
    rows = [{key: walkin[key] for key in LIST_FIELDS}
            for walkin in WALKINS if walkin["modified"] > modified]
    return {"response": "success", "walkinDetail": rows}


def get_walkin(body):
    for walkin in WALKINS:
        if walkin["id"] == body.get("id"):
            detail = {key: value for key, value in walkin.items()
                      if key not in ("interviewLoaction", "modified")}
            return {"response": "success", "walkinDetail": detail}
    return {"response": "not_found", "errorMessage": "No walk-in with this id"}


CALLS = {"register": register, "login": login,
         "getWalkinList": get_walkin_list, "getWalkin": get_walkin}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        call = CALLS.get(self.path.rstrip("/").rsplit("/", 1)[-1])
        if call is None:
            self.send_error(404)
            return
        length = int(self.headers.get("Content-Length", 0))
        try:
            body = json.loads(self.rfile.read(length) or b"{}")
        except ValueError:
            self.send_error(400, "Body is not JSON")
            return
        reply = json.dumps(call(body)).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(reply)))
        self.end_headers()
        self.wfile.write(reply)


if __name__ == "__main__":
    if len(sys.argv) != 2:
        sys.exit("usage: walkin_service.py PORT")
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("walk-in service stand-in on http://127.0.0.1:%d/" % server.server_port, flush=True)
    server.serve_forever()
